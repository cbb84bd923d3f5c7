/*
 * Bridges the ad SDK to the UID2 manager and mirrors its identity into the "minovex_adconfig"
 * preferences. init must run first, because it assigns the lateinit preferences that
 * generateIdentity and doSaveUID2Token read, and reading them earlier throws. init launches a
 * coroutine that collects manager states and saves the token when an identity is established.
 * generateIdentity makes a request only for a new e-mail and, on success, stores both the e-mail
 * and the token.
 */
package com.minovex.adsdk.uid2plugin

import android.content.Context
import android.content.SharedPreferences

import com.uid2.InputValidationException
import com.uid2.UID2Exception
import com.uid2.UID2Manager
import com.uid2.b_2

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object UID2{

    private const val TAG = "ADSDK.UID2"
    private const val SubscriptionID = "YOUR_SUBSCRIPTION_ID"
    private const val PublicKey = "YOUR_UID2_PUBLIC_KEY"
    private lateinit var mSharedPreferences: SharedPreferences

    @JvmStatic
    fun init(context: Context?) {

        try {
            if(!UID2Manager.p.e()) {
                // A null context throws NullPointerException here, which the UID2Exception handler
                // does not catch, so it reaches the caller.
                UID2Manager.p.d(context!!)
            }
            mSharedPreferences = context!!.getSharedPreferences("minovex_adconfig", 0)
            // Watches the UID2 state and stores the token once an identity is established
            GlobalScope.launch {
                UID2Manager.p.a().I().collect {

                    when(it){
                        is b_2.h_2 -> {
                            val result = "state Refreshed : " + it.a()
                            println(result)
                        }
                        is b_2.a_2 -> {
                            val result = "state Established : " + it.a()
                            println(result)
                            // Runs on every established-state emission, overwriting any previously
                            // saved token.
                            doSaveUID2Token( context)
                        }
                        is b_2.b_3 -> {
                            val result = "state Expired : " + it.a()
                            println(result)
                        }
                        is b_2.g -> {
                            println("state : RefreshExpired")
                        }
                        is b_2.e_2 -> {
                            println("state NoIdentity : ")
                        }
                        is b_2.d_2 -> {
                        }
                        is b_2.f -> {
                            println("state :OptOut ")
                        }
                        else -> {
                            println("")
                        }
                    }
                }
            }

        } catch (e: UID2Exception) {
            e.printStackTrace()

        }
    }


    //--------------------------------------------------------------------------------

    @JvmStatic
    fun generateIdentity( context: Context? , email : String?){

        // A null e-mail makes no request and leaves stored values unchanged.
        if(email == null){
            return
        }
        try {
            // A new identity is only requested when the e-mail differs from the stored one
            if(email == mSharedPreferences.getString("user_email","" )
            ) {
                return
            }
            // The e-mail is stored only once the request succeeds, so a failed one can be retried
            // with the same address.
            UID2Manager.p.a().C(bj.b_2.a_2(email),
                SubscriptionID,
                PublicKey) { result ->
                when (result) {
                    is UID2Manager.b_2.b_3 -> {
                        //  ok
                        mSharedPreferences.edit().putString("user_email", email).apply()
                        doSaveUID2Token( context)
                    }
                }
            }
        } catch (e: InputValidationException) {
            // Validation failures reach the caller unchecked, wrapped in RuntimeException.
            throw RuntimeException(e)
        }
    }

    internal fun doSaveUID2Token( context: Context?){
            val token = advertisingToken
            // If the token is null, SharedPreferences treats putString as removing "uid2_token".
            mSharedPreferences.edit().putString("uid2_token",token).apply()
    }


    /**
     * Queried from the manager on every access, so it can differ from the copy saved in
     * preferences.
     */
    @JvmStatic
    val advertisingToken: String?
        get() = UID2Manager.p.a().D()
}
