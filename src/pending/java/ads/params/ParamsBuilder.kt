/*
 * Fluent builder that gathers protobuf Struct custom parameters along with a network name and a
 * price. The struct builder is either created lazily by the add and put methods or replaced
 * wholesale by setCustomParams.
 */
package ads.params

import com.explorestack.protobuf.Struct
import com.explorestack.protobuf.Value
import proto.ProtoConversions

class ParamsBuilder {
    private var paramsBuilder: Struct.Builder? = null

    var networkName: String? = null
        private set
    var price: Double? = null
        private set

    /**
     * Merges into the existing builder: entries that ProtoConversions.toValue maps to null are
     * skipped, and repeated keys overwrite earlier ones.
     */
    fun addCustomParams(customParams: Map<String, Any>?): ParamsBuilder {
        getParamsBuilder().apply {
            customParams?.entries?.forEach { entry ->
                ProtoConversions.toValue(entry.value)?.let { valueProto ->
                    putFields(entry.key, valueProto)
                }
            }
        }
        return this
    }

    /**
     * Replacing the builder discards any fields that were added before.
     */
    fun setCustomParams(customParams: Map<String, Any>?): ParamsBuilder {
        paramsBuilder = ProtoConversions.toStructBuilder(customParams)
        return this
    }

    fun setNetworkName(networkName: String?): ParamsBuilder {
        this.networkName = networkName
        return this
    }

    fun setPrice(price: Double?): ParamsBuilder {
        this.price = price
        return this
    }

    fun putStringParam(key: String, value: String): ParamsBuilder {
        getParamsBuilder().putFields(key, Value.newBuilder().setStringValue(value).build())
        return this
    }

    /**
     * Returns null while no struct builder exists; the builder is kept afterwards, so later
     * additions also appear in later builds.
     */
    fun buildParams(): Struct? {
        return paramsBuilder?.build()
    }

    private fun getParamsBuilder(): Struct.Builder {
        return paramsBuilder ?: Struct.newBuilder().also {
            paramsBuilder = it
        }
    }
}
