/*
 * Lists four fixed message labels in a RecyclerView and opens a MessageDialogFragment when any of
 * them is clicked.
 */
package com.norledor.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager

import com.norledor.adapter.ScheduleMessageAdapter
import com.norledor.model.ItemsViewModel
import com.norledor.swtsrishti.databinding.FragmentUnscheduleBinding

class UnscheduleFragment : Fragment() {

    lateinit var binding: FragmentUnscheduleBinding


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = FragmentUnscheduleBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The layout manager is set before setAdapter attaches data, so the rows can be laid out.
        binding.scheduleRecycler.layoutManager = LinearLayoutManager(activity)
        setAdapter()
    }

    /**
     * Rebuilds the list on each call, and the labels appear in the order added: Fog, Rain,
     * Lightning, Blasting.
     */
    fun setAdapter() {
        val data = ArrayList<ItemsViewModel>()
        data.add(ItemsViewModel("Fog"))
        data.add(ItemsViewModel("Rain"))
        data.add(ItemsViewModel("Lightning"))
        data.add(ItemsViewModel("Blasting"))

        val adapter = ScheduleMessageAdapter(data)
        binding.scheduleRecycler.adapter = adapter

        // The clicked item is ignored, and every click opens a new MessageDialogFragment tagged
        // with AlertDialogFragment.TAG. Nothing is shown if the fragment has no activity.
        adapter.onItemClick = {
            val alertDialog = MessageDialogFragment()
            activity?.let { it1 -> alertDialog.show(it1.supportFragmentManager, AlertDialogFragment.TAG)  }
        }
    }

}
