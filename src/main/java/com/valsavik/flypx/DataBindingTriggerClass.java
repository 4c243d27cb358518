package com.valsavik.flypx;

/**
 * Buildtime component to trigger databinding component generation.
 */
public class DataBindingTriggerClass {
}
