/*
 * Adds nothing; it inherits FscBwCallback's default no-op callbacks.
 */
package com.brinovia.wifi.tcp

interface FscClientBwBwCallback : FscBwCallback
