/*
 * Declares a singleton object that currently holds no members.
 */
package com.torvevel.common.constant

object Constant
