/*
 * Pairs a location type string with a list of double coordinates.
 */
package com.quavevik.howApp.entity

data class HostedEventEventLocation(
    val type: String,
    val coordinates: List<Double>
)
