/*
 * Declares SplashActivity as an empty class with no supertype or members.
 */
package com.valsavik.flypx.presentation.ui.splash

class SplashActivity
