package com.jalvito.qzlscan.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

public class BillNumberGenerator {

    private static final Random RANDOM = new Random();

    /**
     * A local merge-bill number: "HB", the time to the second and three random digits,
     * e.g. HB20240105143010123.
     */
    public static String generateMergeBillNo() {
        return "HB" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + String.format("%03d", RANDOM.nextInt(1000));
    }
}
