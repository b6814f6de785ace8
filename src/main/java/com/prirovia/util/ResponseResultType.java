/*
 * Response result categories numbered 1 to 12, which value() returns; each number is one more than
 * the constant's ordinal.
 */
package com.prirovia.util;

public enum ResponseResultType {
    Success(1),
    Failure(2),
    Empty(3),
    Warning(4),
    Information(5),
    ValidationErrors(6),
    Exception(7),
    CodeWord(8),
    Redirect(9),
    Function(10),
    Code(11),
    Duplicate(12);

    private int errorValue;

    private ResponseResultType(int value) {
        errorValue = value;
    }

    /**
     * Returns a constant of Errors, not of this enum, indexed by ordinal; only 0 to 2 are in
     * range.
     */
    public static Errors getError(int ordinal) {
        return Errors.values()[ordinal];
    }

    public int value() {
        return errorValue;
    }

}
