package com.jalvito.qzlscan.models.enums;

/**
 * Kinds of bills kept in the local database; getVal() is the bill type stored with each row and
 * must stay stable, since rows written earlier carry it.
 */
public enum EnumQueryType {
    in_repository_bill(1),
    in_write_code_bill(2),
    out_approve_bill(3),
    out_pass_bill(4),
    produce_out_bill(5),
    out_repository_bill(6),
    true_send_bill(7),
    change_repository_bill(8),
    maching_bill(9),
    stock_taking_bill(10),
    merge_out_bill(11),
    transport_out_bill(12);

    private final int val;

    EnumQueryType(int val) {
        this.val = val;
    }

    public int getVal() {
        return val;
    }
}
