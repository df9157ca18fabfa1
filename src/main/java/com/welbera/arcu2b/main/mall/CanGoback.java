/*
 * Empty class: it declares no fields, methods or constructors.
 */
package com.welbera.arcu2b.main.mall;

public class CanGoback {
}
