/*
 * Wraps an array of ResponseRow records; getRows returns that array as stored.
 */
package com.welbera.arcu2b.main.home.data;

@SuppressWarnings("unused")
public class Rows<T> {
    private ResponseRow[] rows;

    public ResponseRow[] getRows() {
        return rows;
    }
}
