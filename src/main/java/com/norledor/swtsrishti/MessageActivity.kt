/*
 * Shows a tabbed screen that holds two message fragments, scheduled and non-scheduled, in a view
 * pager. The binding is inflated and set as content first. The pager adapter is then given both
 * fragments in tab order, and finally the tab layout is linked to the pager so each tab takes its
 * title from the adapter.
 */
package com.norledor.swtsrishti

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.norledor.adapter.ViewPagerAdapter
import com.norledor.fragment.ScheduleFragment
import com.norledor.fragment.UnscheduleFragment
import com.norledor.swtsrishti.databinding.ActivityMessageBinding

class MessageActivity : AppCompatActivity() {
    lateinit var binding:ActivityMessageBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMessageBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val adapter = ViewPagerAdapter(supportFragmentManager)
        adapter.addFragment(ScheduleFragment(), "Schedule Message")
        adapter.addFragment(UnscheduleFragment(), "Non Schedule Message")

        binding.viewPager.adapter = adapter
        // Must come after the adapter is set, because the tabs are built from the pager's current
        // adapter.
        binding.tabs.setupWithViewPager(binding.viewPager)
    }
}
