/*
 * Lists the four connection states, with Error kept separate from Disconnected.
 */
package it.valdera.qposlight.waiter.viewmodel

enum class ConnectionState { Disconnected, Connecting, Connected, Error }
