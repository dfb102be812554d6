// Stand-in for WheelPicker's WheelAdapter (com.super_rabbit.wheel_picker:NumberPicker 1.0.x), which no
// registry here serves: the interface that tells a wheel picker its values. Written from the app's
// implementation of it only.
package com.super_rabbit.wheel_picker;

/** The values a wheel picker shows, by position. */
public interface WheelAdapter {

    /** The text at [position]. */
    String getValue(int position);

    /** The index of [value]. */
    int getPosition(String value);

    /** The text the widest value has, to size the wheel. */
    String getTextWithMaximumLength();

    int getMaxIndex();

    int getMinIndex();
}
