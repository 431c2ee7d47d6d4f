/*
 * Declares three named constants with no fields or behaviour of their own.
 */
package org.example.util;

public enum Typ {
    KLASYCZNE, PRIORYTET, STAREPRIO;
}
