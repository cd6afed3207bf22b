/*
 * Checks that JsonRequestResult.toJsonRequestResult handles broken answers as well as well-formed
 * ones, and that it reads beans out of obj by key.
 */
package com.jalvito.qzlscan.result;

import com.jalvito.qzlscan.models.domain.SimpleRepositoryBillModel;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class JsonRequestResultTest {

    @Test
    public void emptyOrBrokenAnswersGiveCodeZeroWithAMessage() {
        // Null, blank, HTML, truncated JSON and a top-level array must each give code 0, a
        // non-empty msg and no obj; each answer doubles as the assertion message, so a failure
        // names its input.
        for (String answer : new String[]{null, "", "  ", "<html>502</html>", "{\"code\":1,", "[1,2]"}) {
            JsonRequestResult result = JsonRequestResult.toJsonRequestResult(answer);
            assertEquals(answer, 0, result.getCode());
            assertFalse(answer, result.getMsg() == null || result.getMsg().isEmpty());
            assertNull(answer, result.getObj());
        }
    }

    @Test
    public void readsObjMembersByKeyAndMissingListsAsEmpty() {
        JsonRequestResult result = JsonRequestResult.toJsonRequestResult(
                "{\"code\":1,\"msg\":\"ok\",\"obj\":{\"repositoryBill\":{\"repositoryBillId\":7,\"repositoryBillNo\":\"RK7\",\"state\":2}}}");
        SimpleRepositoryBillModel bill = result.getResultObjBean(SimpleRepositoryBillModel.class, "repositoryBill");
        assertEquals(Integer.valueOf(7), bill.getRepositoryBillId());
        assertEquals("RK7", bill.getRepositoryBillNo());
        assertEquals(Integer.valueOf(2), bill.getState());
        // A key absent from obj gives a null bean, while a list key that is absent gives an empty
        // list rather than null.
        assertNull(result.getResultObjBean(SimpleRepositoryBillModel.class, "missing"));
        assertTrue(result.getResultBeanList(SimpleRepositoryBillModel.class, "repositoryBillList").isEmpty());
    }
}
