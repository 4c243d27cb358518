/*
 * Empty AppCompatActivity subclass that MainActivity extends.
 */
package com.valsavik.flypx.presentation.base

import androidx.appcompat.app.AppCompatActivity

open class BaseActivity : AppCompatActivity()
