package com.prirovia.validation;

/**
 * Strategy for measuring input length; each subclass defines what one unit of length counts as.
 */
public abstract class METLengthChecker {

    /**
     * Return the length of the given input
     *
     * @param text charSequence
     * @return int value
     */
    public abstract int getLength(CharSequence text);
}
