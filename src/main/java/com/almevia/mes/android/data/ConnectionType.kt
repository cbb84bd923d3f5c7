/*
 * Network connection kinds, with cellular split by generation and separate unknown values for any
 * link and for cellular.
 */
package com.almevia.mes.android.data

enum class ConnectionType() {
    CONNECTION_TYPE_UNKNOWN,
    CONNECTION_TYPE_ETHERNET,
    CONNECTION_TYPE_WIFI,
    CONNECTION_TYPE_CELL_UNKNOWN,
    CONNECTION_TYPE_CELL_2G,
    CONNECTION_TYPE_CELL_3G,
    CONNECTION_TYPE_CELL_4G,
    CONNECTION_TYPE_CELL_5G
}
