/*
 * Checked exception that item constructors throw when given invalid shape parameters.
 */
package ru.aldera.phis;

class ItemWrongParameterException extends Exception {

    private static final long serialVersionUID = 7596933453080409149L;

    public ItemWrongParameterException(String s) {
        super(s);
    }
}
