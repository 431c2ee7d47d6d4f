package org.example.bierki;

/**
 * Two piece colours; a Bierka holds one, null until it is set.
 */
public enum Kolor {
    BIALY, CZARNY
}
