/*
 * Models the debug screen as exactly one of three states: Loading, an Error carrying a code and
 * message, or AdDebugInfo holding the loaded data.
 */
package com.almevia.msp.debug.state

sealed interface AdDebugInfoUiState {
    data object Loading : AdDebugInfoUiState
    data class Error(val code: String, val msg: String) : AdDebugInfoUiState
    /**
     * Every list defaults to empty, so a state with only some categories filled can still be
     * built.
     */
    data class AdDebugInfo(
        val placementIds: List<String> = emptyList(),
        val networks: List<AdDebugItemUiState> = emptyList(),
        val formats: List<AdDebugItemUiState> = emptyList(),
        val creativeTypes: List<AdDebugItemUiState> = emptyList(),
        val layouts: List<AdDebugItemUiState> = emptyList(),
        val highEngagements: List<AdDebugItemUiState> = emptyList()
    ) : AdDebugInfoUiState
}
