/*
 * The AppCompatActivity base that the screens shown here extend; it adds no behaviour.
 */
package com.ralretix.core.activities

import androidx.appcompat.app.AppCompatActivity

open class BaseActivity : AppCompatActivity()
