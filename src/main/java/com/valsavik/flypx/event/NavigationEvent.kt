/*
 * One-shot Event carrying a NavigationAction that observers read at most once.
 */
package com.valsavik.flypx.event

class NavigationEvent(action: NavigationAction) : Event<NavigationAction>(action)
