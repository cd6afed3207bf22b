/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package com.jalvito.qzlscan.activities.machining.Slitter;

public class CuttingReceiveDetailActivity_$$ExternalSynthetic0 {
}
