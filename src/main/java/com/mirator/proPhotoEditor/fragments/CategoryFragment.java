package com.mirator.proPhotoEditor.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mirator.proPhotoEditor.adapters.ImageAdapter2;
import com.mirator.proPhotoEditor.databinding.FragmentCategoryBinding;
import com.mirator.proPhotoEditor.interfaces.ItemClickedListener;

import vyro.networklibrary.models.Category;

/**
 * One tab of the editor: the images of a category in a row, through ImageAdapter2. The adapter
 * works on the category's own image list, so a caller that changes that list calls updateList.
 */
public class CategoryFragment extends Fragment {
    private Category category;
    private ItemClickedListener itemClickedListener;
    private ImageAdapter2 adapter;
    private RecyclerView recycler;
    /**
     * The item last marked selected; a pack download of this category reports on it.
     */
    private int selectedPosition = -1;

    public Category getCategory() {
        return category;
    }

    public void setCategory(Category category) {
        this.category = category;
    }

    public void setItemClickedListener(ItemClickedListener itemClickedListener) {
        this.itemClickedListener = itemClickedListener;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FragmentCategoryBinding binding = FragmentCategoryBinding.inflate(inflater, container, false);
        recycler = binding.categoryRecycler;
        recycler.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        adapter = new ImageAdapter2(getContext(), category.getImages(), itemClickedListener, category);
        recycler.setAdapter(adapter);
        return binding.getRoot();
    }

    public boolean isRecyclerInitialized() {
        return recycler != null;
    }

    public RecyclerView getRecycler() {
        return recycler;
    }

    /**
     * True while a pack download of this category is running.
     */
    public boolean isDown() {
        return adapter != null && adapter.isDown;
    }

    public void updateList() {
        if (adapter != null) adapter.notifyDataSetChanged();
    }

    public void setSelected(int position, boolean selected) {
        if (selected) selectedPosition = position;
        if (adapter != null) adapter.setSelected(position, selected);
    }

    /**
     * Shows the download state on the selected item. A download that ends well on the item that is
     * still selected taps it again, so the new image is applied.
     */
    public void setDown(boolean downStarted, boolean success, boolean selected) {
        if (adapter != null) adapter.setDownValue(selectedPosition, downStarted, !downStarted && success && selected);
    }
}
