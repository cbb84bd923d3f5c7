/*
 * Final class with no fields or methods, so it carries no values or behaviour.
 */
package com.minovex.ui.view;

public final class ViewDefaults {
}
