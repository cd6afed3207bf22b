package erp;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * The ERP stand-in's start and lookup endpoints: login and logout, the server time, the product of a
 * barcode, repositories and their positions, the member's accounts in other companies and the switch
 * to one of them, and the app's update settings.
 */
final class CoreEndpoints {

    private CoreEndpoints() {
    }

    static void register(ErpServer s) {
        s.openRoute(UrlConstant.url_login, r -> login(s, r));
        s.route(UrlConstant.url_logout, r -> {
            s.endSession(r);
            return ErpServer.ok(null);
        });
        s.route(UrlConstant.url_get_server_time, r -> ErpServer.ok(ErpServer.now()));
        s.route(UrlConstant.url_select_product_by_bar_code, r -> productByBarCode(s, r));
        s.route(UrlConstant.url_get_repository_list, r -> repositories(s, r));
        s.route(UrlConstant.url_repositoryPositionListJson, r -> positions(s, r));
        s.route(UrlConstant.url_app_member_same_list, r -> ErpServer.ok(linkedMembers(s, r)));
        s.route(UrlConstant.url_app_member_change_relation_member, r -> changeMember(s, r));
        s.route(UrlConstant.APP_UPDATE_CONFIG, r -> ErpServer.ok(s.rows("settings")));
    }

    /** account, password -> obj {sessionId, scmId, operator, companyName, memberId}. */
    private static JSONObject login(ErpServer s, ErpServer.Req r) {
        String account = r.param("account");
        JSONObject member = account == null ? null : s.find("members", "account", account);
        if (member == null || !Objects.equals(member.getString("password"), r.param("password"))) {
            return ErpServer.fail("账号或密码错误");
        }
        JSONObject session = new JSONObject(true);
        session.put("sessionId", s.newSession(r, member));
        session.put("scmId", member.getString("scmId"));
        session.put("operator", member.getString("memberName"));
        session.put("companyName", companyName(s, member));
        session.put("memberId", member.get("memberId"));
        return ErpServer.ok(session);
    }

    /** The same person's accounts in other companies: [{memberId, companyName, phone, memberName}]. */
    private static List<JSONObject> linkedMembers(ErpServer s, ErpServer.Req r) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject m : s.rows("members")) {
            if (m.get("personId").equals(r.member.get("personId")) && !m.get("memberId").equals(r.member.get("memberId"))) {
                JSONObject row = new JSONObject(true);
                row.put("memberId", m.get("memberId"));
                row.put("companyName", companyName(s, m));
                row.put("phone", m.get("phone"));
                row.put("memberName", m.get("memberName"));
                list.add(row);
            }
        }
        return list;
    }

    /** memberId (one of linkedMembers) -> ends this session; obj = the new session's id, msg = its company name. */
    private static JSONObject changeMember(ErpServer s, ErpServer.Req r) {
        String memberId = r.param("memberId");
        for (JSONObject m : linkedMembers(s, r)) {
            if (String.valueOf(m.get("memberId")).equals(memberId)) {
                JSONObject target = s.find("members", "memberId", memberId);
                s.endSession(r);
                return ErpServer.envelope(1, companyName(s, target), s.newSession(r, target), null);
            }
        }
        return ErpServer.fail("无法切换到该账号");
    }

    /** barCode [, repositoryId] -> obj = the stock product (RepositoryProduct). */
    private static JSONObject productByBarCode(ErpServer s, ErpServer.Req r) {
        String barCode = r.param("barCode");
        JSONObject product = s.find("repositoryProducts", "barCode", barCode);
        if (product == null || s.scmOfRepository(product.get("repositoryId")) != r.scmId()) {
            return ErpServer.fail("条码不存在：" + barCode);
        }
        String repositoryId = r.param("repositoryId");
        if (repositoryId != null && !repositoryId.equals(product.getString("repositoryId"))) {
            return ErpServer.fail("条码" + barCode + "不在当前仓库");
        }
        return ErpServer.ok(s.productView(product));
    }

    /** The company's repositories, each with its positions: [{repositoryId, repositoryName, scmId, repositoryPositionList}]. */
    private static JSONObject repositories(ErpServer s, ErpServer.Req r) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject repository : s.rows("repositories")) {
            if (repository.getIntValue("scmId") != r.scmId()) continue;
            JSONObject row = new JSONObject(repository);
            List<JSONObject> positions = new ArrayList<>();
            for (JSONObject position : s.rows("positions")) {
                if (repository.get("repositoryId").equals(position.get("repositoryId"))) positions.add(position);
            }
            row.put("repositoryPositionList", positions);
            list.add(row);
        }
        return ErpServer.ok(list);
    }

    /** [repositoryId] -> the positions of the company's repositories (or of that one): [{repositoryPositionId, name, code, repositoryId}]. */
    private static JSONObject positions(ErpServer s, ErpServer.Req r) {
        String repositoryId = r.param("repositoryId");
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject position : s.rows("positions")) {
            if (s.scmOfRepository(position.get("repositoryId")) == r.scmId()
                    && (repositoryId == null || repositoryId.equals(position.getString("repositoryId")))) {
                list.add(position);
            }
        }
        return ErpServer.ok(list);
    }

    private static String companyName(ErpServer s, JSONObject member) {
        return s.find("companies", "scmId", member.get("scmId")).getString("companyName");
    }
}
