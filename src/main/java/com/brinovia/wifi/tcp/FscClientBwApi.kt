/*
 * Declares an empty client-side interface that has no members.
 */
package com.brinovia.wifi.tcp

interface FscClientBwApi
