/*
 * Stand-in for com.github.mikephil.charting.components.Description of the chart library: the
 * chart's description, which the app only disables; it carries no text, so nothing is drawn.
 */
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
