/*
 * Empty class with no fields or methods, so an instance carries no information beyond its type.
 */
package com.tortalix.pregnancyandroid.otto;

public class BaseEvent {
}
