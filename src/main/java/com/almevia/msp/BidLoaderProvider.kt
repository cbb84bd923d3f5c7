package com.almevia.msp

/**
 * Source of the bid loaders of the network adapters (none ships here).
 */
interface BidLoaderProvider
