/*
 * Offline screen that stays open until connectivity returns. onCreate registers this activity with
 * CommonFunction's connectivity check and installs a back callback that keeps the user from
 * leaving. onConnectionState finishes the activity on CONNECTED and ignores every other state.
 * Hilt generates Hilt_InternetActivity as the superclass, and it extends BaseActivity.
 */
package com.norledor.swtsrishti

import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity

import com.norledor.global.ConnectionState
import com.norledor.global.ConnectivityListener
import com.norledor.util.CommonFunction

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BaseActivity::class)
class InternetActivity : Hilt_InternetActivity(),ConnectivityListener {


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_internet)
        CommonFunction.checkConnectionFunctionAndInterface(this)
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // back presses are consumed while offline
                }
            },
        )
    }

    override fun onConnectionState(state: ConnectionState) {
        when(state){
            ConnectionState.CONNECTED->{
              finish()
            }
            else->{

            }
        }
    }

}
