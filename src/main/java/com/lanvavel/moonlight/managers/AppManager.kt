package com.lanvavel.moonlight.managers

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import androidx.lifecycle.MutableLiveData
import com.lanvavel.moonlight.Config

class AppManager(private val mContext: Context) {
    val prefChanged = MutableLiveData<String>()
    /**
     * Return the api keys
     * @param intent
     * @return public and private api keys
     */
    fun getApiKeys(intent: Intent): Pair<String, String> {
        var publicKey = getPref(Config.publicKey, "") as String
        var privateKey = getPref(Config.privateKey, "") as String

        if (publicKey.isEmpty()) {
            if (intent.hasExtra("public_key") && intent.hasExtra("private_key")) {
                // Retrieve keys from the intent
                publicKey = intent.getStringExtra("public_key")!!
                privateKey = intent.getStringExtra("private_key")!!
            } else {
                // Retrieve keys from moonlight's package
                val keys = getKeyForMoonlight()
                publicKey = keys.first
                privateKey = keys.second
            }
        }
        return Pair(publicKey, privateKey)
    }

    /**
     * Return moonlight's public and private key
     * @return public and private moonlight's key
     */
    fun getKeyForMoonlight(): Pair<String, String> {
        val published = getPref("first_launch", false) as Boolean

        if (!published) {
            for (vampire in Config.NPC.values.filter { it != Config.IVAN }) {
                val vampirePackage = "com.lanvavel.moonlight.$vampire"
                try {
                    // Check if moonlight's ${vampire} is installed
                    mContext.packageManager.getPackageInfo(vampirePackage, PackageManager.GET_ACTIVITIES)
                    val packageContext = mContext.createPackageContext(vampirePackage, 0)
                    val sp = packageContext.getSharedPreferences("moonlight", Context.MODE_PRIVATE)

                    // Retrieve public and private keys
                    val publicKey = sp.getString("${vampire}Production-${Config.PUBLIC_KEY}", "")
                    val privateKey = sp.getString("${vampire}Production-${Config.PRIVATE_KEY}", "")
                    if (!publicKey.isNullOrEmpty() && !privateKey.isNullOrEmpty()) {
                        return Pair(publicKey, privateKey)
                    }
                } catch (e: PackageManager.NameNotFoundException) {
                }
            }
        }

        // No keys found : default is anonymous api keys
        return Pair("anonymous", "anonymous")
    }

    /**
     * Return the application's preferences
     * @return the application's preferences
     */
    fun getPref(): SharedPreferences {
        return mContext.getSharedPreferences("moonlight", Context.MODE_PRIVATE)
    }

    /**
     * Return a specific value in application's preferences
     * @param key
     * @param defaultValue
     * @return the preference value and if it does not exist, return default value
     */
    fun getPref(key: String, defaultValue: Any): Any {
        return when (defaultValue) {
            is String -> getPref().getString(key, defaultValue)!!
            is Boolean -> getPref().getBoolean(key, defaultValue)
            is Int -> getPref().getInt(key, defaultValue)
            else -> throw Exception("No preference for key $key")
        }
    }

    /**
     * Clear specifics preferences  from application
     * @param keys
     */
    fun removePref(vararg keys: String) {
        val pref = getPref().edit()
        keys.forEach{
            pref.remove(it)
        }
        pref.apply()
    }

    /**
     * Set specific value in application's preferences
     * @param key
     * @param value
     */
    fun setPref(key: String, value: Any) {
        when (value) {
            is String -> getPref().edit().putString(key, value).apply()
            is Boolean -> getPref().edit().putBoolean(key, value).apply()
            is Int -> getPref().edit().putInt(key, value).apply()
            else -> throw Exception("Undefined type for key $key")
        }
        prefChanged.postValue(key)
    }
}
