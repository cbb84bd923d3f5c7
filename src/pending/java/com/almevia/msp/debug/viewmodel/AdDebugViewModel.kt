/*
 * Loads ad debug option lists from a repository into one StateFlow and lets the UI select one
 * entry per category. fetchResources fetches five category lists and the placement IDs, then
 * replaces the whole state. Each item carries a callback that goes back through updateDebugInfo to
 * the update method for its category. Updates only take effect when the current state is
 * AdDebugInfo; otherwise they are logged and ignored.
 */
package com.almevia.msp.debug.viewmodel

import android.text.TextUtils
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.almevia.msp.debug.AdDebugCategory
import com.almevia.msp.debug.models.AdDebugResource
import com.almevia.msp.debug.repository.AdDebugDataRepository
import com.almevia.msp.debug.state.AdDebugInfoUiState
import com.almevia.msp.debug.state.AdDebugItemUiState
import com.almevia.msp.util.Logger
import java.io.IOException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class AdDebugViewModel(private val repository: AdDebugDataRepository) :
    ViewModel() {
    /**
     * Holds the running load so that a new call to fetchResources can cancel it, leaving only the
     * latest load to write state.
     */
    private var fetchJob: Job? = null
    /**
     * Starts as AdDebugInfo built from its default arguments, so updateDebugInfo finds the
     * expected state type even before a load finishes.
     */
    private val _uiState = MutableStateFlow<AdDebugInfoUiState>(
        AdDebugInfoUiState.AdDebugInfo()
    )
    val uiState: StateFlow<AdDebugInfoUiState> = _uiState

    private suspend fun getDebugItemUiState(adDebugCategory: AdDebugCategory): List<AdDebugItemUiState> {
        val resources = repository.fetchAdResources(adDebugCategory)
        return toDebugItemUiState(resources, adDebugCategory)
    }

    private fun toDebugItemUiState(
        it: List<AdDebugResource>,
        adDebugCategory: AdDebugCategory
    ): List<AdDebugItemUiState> {

        // Inside updateSelect, `it` is the lambda's own String argument, not the list parameter.
        // The captured category routes the selection back through updateDebugInfo.
        return it.map { debugResource ->
            AdDebugItemUiState(
                text = debugResource.text,
                value = debugResource.value,
                selected = debugResource.selected,
                updateSelect = { updateDebugInfo(category = adDebugCategory, text = it) }
            )
        }
    }

    private fun updateCreativeType(
        ui: AdDebugInfoUiState.AdDebugInfo,
        text: String
    ) {
        // Single selection: every entry whose text equals the given text becomes selected and all
        // others are cleared. For example, texts [A, B, C] with B selected and text "C" give
        // [false, false, true]. If no entry matches, none stays selected. TextUtils.equals treats
        // two nulls as equal.
        val newCreativeTypes = ui.creativeTypes.map {
            it.copy(selected = TextUtils.equals(it.text, text))
        }
        // The lambda ignores the value that update passes in and writes a copy of the `ui`
        // snapshot, so the other fields come from that snapshot.
        _uiState.update {
            ui.copy(
                creativeTypes = newCreativeTypes
            )
        }
    }

    private fun updateFormat(
        ui: AdDebugInfoUiState.AdDebugInfo,
        text: String
    ) {
        // Same single-selection rule as updateCreativeType, applied to formats.
        val newFormats = ui.formats.map {
            it.copy(selected = TextUtils.equals(it.text, text))
        }
        _uiState.update {
            ui.copy(
                formats = newFormats
            )
        }
    }

    private fun updateHighEngagement(
        ui: AdDebugInfoUiState.AdDebugInfo,
        text: String
    ) {
        // Same single-selection rule, applied to high-engagement entries.
        val newHighEngagements = ui.highEngagements.map {
            it.copy(selected = TextUtils.equals(it.text, text))
        }
        _uiState.update {
            ui.copy(
                highEngagements = newHighEngagements
            )
        }
    }

    private fun updateLayout(
        ui: AdDebugInfoUiState.AdDebugInfo,
        text: String
    ) {
        // Same single-selection rule, applied to layouts.
        val newLayouts = ui.layouts.map {
            it.copy(selected = TextUtils.equals(it.text, text))
        }
        _uiState.update {
            ui.copy(
                layouts = newLayouts
            )
        }
    }

    private fun updateNetwork(
        ui: AdDebugInfoUiState.AdDebugInfo,
        text: String
    ) {
        // Same single-selection rule, applied to networks.
        val newNetworks = ui.networks.map {
            it.copy(selected = TextUtils.equals(it.text, text))
        }
        _uiState.update {
            ui.copy(networks = newNetworks)
        }
    }


    fun fetchResources() {
        // Cancelling first stops an older, slower load from overwriting a newer result.
        fetchJob?.cancel()
        fetchJob =
            viewModelScope.launch {
                // The fetches run one after another. The first IOException skips the rest and
                // leaves the previous state unchanged. Other exception types are not caught here.
                try {
                    var networks = getDebugItemUiState(AdDebugCategory.NETWORK)
                    var formats = getDebugItemUiState(AdDebugCategory.FORMAT)
                    var creativeTypes = getDebugItemUiState(AdDebugCategory.CREATIVE_TYPE)
                    var layouts = getDebugItemUiState(AdDebugCategory.LAYOUT)
                    var highEngagements = getDebugItemUiState(AdDebugCategory.HIGH_ENGAGEMENT)
                    // A null result from the repository becomes an empty list, so the state never
                    // holds null placement IDs.
                    var placementIds = repository.fetchPlacementIds() ?: emptyList()
                    val newUi =  AdDebugInfoUiState.AdDebugInfo(
                        placementIds = placementIds,
                        networks = networks,
                        formats = formats,
                        creativeTypes = creativeTypes,
                        layouts = layouts,
                        highEngagements = highEngagements
                    )

                    // Replaces the entire state, so selections made before this point are replaced
                    // by the repository's `selected` flags.
                    _uiState.update { newUi }
                } catch (e: IOException) {
                    Logger.info("[Debugger] io exception thrown in fetchResources, error message: ${e.message ?: "io exception"}")
                }
            }
    }

    fun updateDebugInfo(
        category: AdDebugCategory,
        text: String
    ) {
        // Reads the current state once. The branch below applies a change only when that state is
        // AdDebugInfo, and categories outside the five handled ones do nothing.
        with(_uiState.value) {
            when (this) {
                is AdDebugInfoUiState.AdDebugInfo -> {
                    when (category) {
                        AdDebugCategory.NETWORK -> {
                            updateNetwork(this, text)
                        }
                        AdDebugCategory.FORMAT -> {
                            updateFormat(this, text)
                        }
                        AdDebugCategory.CREATIVE_TYPE -> {
                            updateCreativeType(this, text)
                        }
                        AdDebugCategory.LAYOUT -> {
                            updateLayout(this, text)
                        }
                        AdDebugCategory.HIGH_ENGAGEMENT -> {
                            updateHighEngagement(this, text)
                        }
                        else -> {}
                    }
                }
                else -> {
                    // Any non-AdDebugInfo state is left unchanged and only logged.
                    Logger.info("[debugger] wrong state when updateDebugInfo. state = $this")
                }
            }
        }
    }
}
