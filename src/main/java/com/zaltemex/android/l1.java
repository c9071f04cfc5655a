package com.zaltemex.android;

/**
 * The module of layout l1, which main loads; the starter service names its type.
 */
public class l1 {
}
