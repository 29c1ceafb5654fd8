package com.ixronix.model;

/**
 * Element type of an ApplicationData list that no screen fills.
 */
public class Content {

}
