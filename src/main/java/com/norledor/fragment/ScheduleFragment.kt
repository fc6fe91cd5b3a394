/*
 * Shows a static layout and has no logic of its own.
 */
package com.norledor.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.norledor.swtsrishti.R

/**
 * The Schedule Message tab.
 */
class ScheduleFragment : Fragment() {

    /**
     * attachToRoot is false because the fragment manager adds the view to container itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_schedule, container, false)
}
