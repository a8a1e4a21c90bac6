/*
 * Serializable pair of two public strings with no mapping or behaviour.
 */
package app.model;

import java.io.Serializable;

public class StringPair implements Serializable {
    public String first, second;
}
