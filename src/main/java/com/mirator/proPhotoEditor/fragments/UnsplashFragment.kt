/*
 * Shows photo search results in a two-column staggered grid, loads more pages as the list's bottom
 * is reached, and downloads a tapped photo as a bitmap. search works out the query and page,
 * cancels any pending call and enqueues a new one. Its callback passes the results to setAdapter,
 * which either replaces or extends the adapter's list. A tap goes through onItemClick to
 * downloadImage, whose Glide target saves the bitmap. After an interstitial ad step it either
 * opens EditActivity2 or asks viewClickListener to collapse. isGallery, read when the view is
 * created, picks the default query, header visibility, save folder and final step.
 */
package com.mirator.proPhotoEditor.fragments

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.AsyncTask
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.mirator.proPhotoEditor.R
import com.mirator.proPhotoEditor.activities.EditActivity2
import com.mirator.proPhotoEditor.adapters.PhotoRecyclerAdapter
import com.mirator.proPhotoEditor.backgroundThreads.AppContextual
import com.mirator.proPhotoEditor.helpers.SpaceItemDecorator
import com.mirator.proPhotoEditor.helpers.UnsplashPhoto
import com.mirator.proPhotoEditor.interfaces.ItemClickedListener
import com.mirator.proPhotoEditor.interfaces.OnBottomReachedListener
import com.mirator.proPhotoEditor.interfaces.UnsplashInterface
import com.mirator.proPhotoEditor.interfaces.ViewClickListener
import com.mirator.proPhotoEditor.interfaces.eventListener
import com.mirator.proPhotoEditor.network.ApiClient
import com.mirator.proPhotoEditor.network.SearchResponse2
import com.mirator.proPhotoEditor.repositories.ImageRepository
import com.mirator.proPhotoEditor.utilities.AppUtilities
import com.mirator.proPhotoEditor.utilities.google_ads.AdsManager
import com.mirator.proPhotoEditor.utilities.google_ads.interstitial_ads.AdPlacement
import com.mirator.proPhotoEditor.viewModels.GalleryActivityViewModel

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

import java.util.ArrayList

/**
 * Registers itself in onViewCreated as the adapter's item-click and bottom-reached listener.
 */
class UnsplashFragment : Fragment(), ItemClickedListener, OnBottomReachedListener {
    /**
     * Holds the one Glide target for the current download; downloadImage fails and clears the
     * previous one before making a new one.
     */
    var customBitmap: CustomTarget<Bitmap>? = null
    /**
     * Set just before downloadImage forces the old target's onLoadFailed, so that callback skips
     * the error toast and resets the flag to false.
     */
    var expliciteLoadfailed = false
    /**
     * Gets code 1 from the back button, and code 3 with the root view once a download finishes
     * outside the editor path.
     */
    var viewClickListener: ViewClickListener? = null
    private lateinit var title: TextView
    private lateinit var backButton: ImageView
    /**
     * Page sent with the next call; 1 means a fresh query whose results replace the list instead
     * of being appended.
     */
    private var pageNumber = 1
    private var perPage = 20
    private var adapter: PhotoRecyclerAdapter? = null
    /**
     * Text of the last fresh search; a later search with the same text asks for the next page
     * instead of starting over.
     */
    private var lastQuery = "1"
    /**
     * When true, the title and back button are hidden, an empty query becomes the portrait string,
     * and downloads go to the view model and the editor.
     */
    var isGallery = true
    /**
     * The pending or last search call, kept so search and onDestroyView can cancel it.
     */
    lateinit var call: Call<SearchResponse2>
    lateinit var query: String
    lateinit var editText: EditText
    lateinit var recyclerView: RecyclerView
    lateinit var staggeredGridLayoutManager: StaggeredGridLayoutManager
    lateinit var galleryActivityViewModel: GalleryActivityViewModel
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_stock, container, false)
    }

    override fun onDestroyView() {
        // The response writes into this view, so the call goes with it; onViewCreated searches
        // again. Only a call that has been executed and not yet cancelled is cancelled.
        if (::call.isInitialized) {
            if (call.isExecuted) {
                if (!call.isCanceled) {
                    call.cancel()
                }
            }
        }
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The ViewModel is scoped to this fragment, and init runs again with the current context
        // on every view creation.
        galleryActivityViewModel = ViewModelProvider(this).get(GalleryActivityViewModel::class.java)
        galleryActivityViewModel.init(context)
        recyclerView = view.findViewById(R.id.stock_gallery)
        editText = view.findViewById(R.id.editText)
        staggeredGridLayoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        recyclerView.layoutManager = staggeredGridLayoutManager
        // Only the keyboard's search action runs search; returning false for other actions leaves
        // them to the default handling.
        editText.setOnEditorActionListener(TextView.OnEditorActionListener { v: TextView, actionId: Int, event: KeyEvent? ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search(v)
                return@OnEditorActionListener true
            }
            false
        })
        backButton = view.findViewById(R.id.backBtn)
        title = view.findViewById(R.id.title)
        backButton.setOnClickListener { v: View -> if (viewClickListener != null) viewClickListener!!.onViewClick(1, v) }
        adapter = PhotoRecyclerAdapter(context)
        adapter!!.setItemClickedListener(this)
        adapter!!.setOnBottomReachedListener(this)
        recyclerView.adapter = adapter
        recyclerView.addItemDecoration(SpaceItemDecorator(5, 5, 5, 5))
        // Runs the first search with whatever the field holds, so an empty field loads the default
        // query.
        search(editText)
        if (isGallery) {
            title.visibility = View.GONE
            backButton.visibility = View.GONE
        } else {
            title.visibility = View.VISIBLE
            backButton.visibility = View.VISIBLE
        }
    }

    fun hideKeyboard(context: Context, view: View) {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * Leaves only the spinner visible while a fresh query loads; each lookup is skipped when the
     * fragment has no view.
     */
    fun showProgress() {
        view?.findViewById<View>(R.id.stock_progress)?.visibility = View.VISIBLE
        view?.findViewById<View>(R.id.stock_gallery)?.visibility = View.GONE
        view?.findViewById<View>(R.id.stock_image_error)?.visibility = View.GONE
    }

    /**
     * Does nothing unless given an EditText; the text, the adapter's photo count and lastQuery
     * together decide between a new query and the next page.
     */
    fun search(v: View?) {
        if (v is EditText) {
            query = v.text.toString().trim()
            // Text that is empty after trimming becomes the portrait string in gallery mode or
            // "Nature" otherwise, so a search always has a term.
            if (query.isEmpty()) {
                if (isGallery) {
                    query = getString(R.string.portrait)
                } else {
                    query = "Nature"
                }
            }
            if (query == lastQuery) {
                val itemCount = adapter?.itemCount
                // continue with the next page of the same query
                if (itemCount == null || itemCount != 0) {
                    // Same query means the next page is fetched. For example, 40 photos with
                    // perPage 20 gives 40 / 20 + 1 = page 3. Ad placeholder rows are not counted.
                    // When the adapter is empty, pageNumber is left unchanged.
                    pageNumber = adapter?.photoCount!! / perPage + 1
                }
            } else {
                // A different query is refused with a toast while the adapter reports a download,
                // leaving the list, page and lastQuery unchanged.
                if (adapter!!.isDown) {
                    Toast.makeText(context, "Please wait While Downloading", Toast.LENGTH_SHORT).show()
                    return
                }
                pageNumber = 1
                showProgress()
                lastQuery = query
            }
            hideKeyboard(requireContext(), v)
            // The Retrofit instance is built once and stored in ApiClient.retrofit for later
            // searches, with the Unsplash API host as base URL when ApiClient.baseUrl is null.
            if (ApiClient.retrofit == null) {
                val builder = Retrofit.Builder()
                builder.client(ApiClient.client)
                // Callbacks arrive on the main thread, as with Retrofit's Android platform.
                builder.callbackExecutor(Handler(Looper.getMainLooper())::post)
                builder.baseUrl(ApiClient.baseUrl ?: "https://api.unsplash.com/")
                builder.addConverterFactory(GsonConverterFactory.create(ApiClient.gson))
                ApiClient.retrofit = builder.build()
            }
            val unsplashInterface = ApiClient.retrofit!!.create(UnsplashInterface::class.java)
            // Only the newest call should reach setAdapter; a cancelled call lands in onFailure
            // with isCanceled true and is only logged.
            if (::call.isInitialized) {
                if (call.isExecuted) {
                    if (!call.isCanceled) {
                        call.cancel()
                    }
                }
            }
            call = unsplashInterface.searchPhotos(query, pageNumber, perPage, null)
            call.enqueue(object : Callback<SearchResponse2> {
                override fun onFailure(call: Call<SearchResponse2>, t: Throwable) {
                    if (call.isCanceled) {
                        Log.d("mcapplog", "RequestCancelled")
                    } else {
                        Log.d("mcapplog", "onFailure")
                        // The error view replaces the grid only when page 1 fails; a failed later
                        // page leaves the shown list as it is. pageNumber is read when the
                        // callback runs.
                        if (pageNumber == 1) {
                            onFail()
                        }
                    }
                }

                override fun onResponse(call: Call<SearchResponse2>, response: Response<SearchResponse2>) {
                    if (response.isSuccessful) {
                        // The spinner is hidden for any successful response, even when the body or
                        // its results are null and nothing is shown.
                        view!!.findViewById<View>(R.id.stock_progress).visibility = View.GONE
                        if (response.body() != null) {
                            val photos: List<UnsplashPhoto?>? = response.body()!!.results
                            if (photos != null) {
                                Log.d("mcapplog", "Success")
                                // setAdapter inserts placeholder entries into the list, so it is
                                // passed on as an ArrayList.
                                setAdapter(photos as ArrayList<UnsplashPhoto?>, pageNumber)
                            }
                        }
                    } else {
                        Log.d("mcapplog", "not Success")
                        if (pageNumber == 1) {
                            onFail()
                        }
                    }
                }
            })
        }
    }

    /**
     * Page 1 replaces the list, scrolls to the top and toggles the grid against the empty view;
     * other pages only append.
     */
    fun setAdapter(splashPhoto: ArrayList<UnsplashPhoto?>, page: Int) {
        //do not add if the array is empty and if premium user
        if (!splashPhoto.isEmpty() && !AppUtilities.isPremium) {
            // An empty UnsplashPhoto with position 1 is a placeholder entry. With 20 results,
            // inserting at index 1 gives 21 entries, which is more than 12, so a second goes at
            // index 12 for 22 in all. With 11 results the first insert gives 12, so no second one
            // is added.
            val nativePhoto = UnsplashPhoto()
            nativePhoto.position = 1
            splashPhoto.add(1, nativePhoto)

            //adding second
            if (splashPhoto.size > 12) {
                val nativePhoto2 = UnsplashPhoto()
                nativePhoto2.position = 1
                splashPhoto.add(12, nativePhoto2)
            }
        }
        if (page == 1) {
            adapter!!.setPhotos(splashPhoto)
            staggeredGridLayoutManager.scrollToPositionWithOffset(0, 0)
            // An empty first page shows the error view instead of an empty grid.
            if (splashPhoto.isEmpty()) {
                view!!.findViewById<View>(R.id.stock_gallery).visibility = View.GONE
                view!!.findViewById<View>(R.id.stock_image_error).visibility = View.VISIBLE
            } else {
                view!!.findViewById<View>(R.id.stock_gallery).visibility = View.VISIBLE
                view!!.findViewById<View>(R.id.stock_image_error).visibility = View.GONE
            }
        } else {
            // Later pages never touch visibility, so an empty later page simply adds nothing.
            adapter!!.appendPhotos(splashPhoto)
        }
    }

    /**
     * Only UnsplashPhoto items start a download, using the regular-size URL; the position is
     * passed on so the adapter can mark that row.
     */
    override fun onItemClick(`object`: Any, position: Int, v: View?) {
        if (`object` is UnsplashPhoto) {
            val imageUrl = `object`.getUrls()!!.getRegular()!!
            downloadImage(imageUrl, position, v)
        }
    }

    /**
     * Lists with fewer than 10 items never page. Otherwise the field's text normally matches
     * lastQuery, so the next page is fetched. Text edited but not submitted starts that query
     * instead.
     */
    override fun onBottomReached(position: Int) {
        if (adapter!!.itemCount >= 10) {
            search(editText)
        }
    }

    /**
     * Used on a failed first page: hides the spinner and grid and shows the error view, skipping
     * lookups when no view exists.
     */
    fun onFail() {
        view?.findViewById<View>(R.id.stock_progress)?.visibility = View.GONE
        view?.findViewById<View>(R.id.stock_gallery)?.visibility = View.GONE
        view?.findViewById<View>(R.id.stock_image_error)?.visibility = View.VISIBLE
    }

    fun downloadImage(imageUrl: String, position: Int, v: View?) {
        // Failing the old target resets its row's download mark through onLoadFailed, with the
        // flag suppressing the toast, and clear stops its request.
        if (customBitmap != null) {
            expliciteLoadfailed = true
            customBitmap!!.onLoadFailed(null)
            Glide.with(requireContext()).clear(customBitmap!!)
        }
        customBitmap = object : CustomTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                // Clears the row's download mark first, then saves the bitmap to a folder chosen
                // by isGallery before deciding the next step.
                adapter!!.setDownValue(position, false)
                if (isGallery) {
                    // Gallery mode saves under WebImagesForeground and gives the view model both
                    // the absolute path and a file Uri.
                    val savedImage = AppUtilities.saveBitmap(AppContextual.instance, resource, "./WebImagesForeground", "webhit", ".jpg")
                    galleryActivityViewModel.setImagePaths(savedImage.absolutePath, Uri.fromFile(savedImage))
                } else {
                    AppUtilities.saveBitmap(AppContextual.instance, resource, "./WebImages", "webhit", ".jpg")
                    // Other modes read the file back from WebImages. Any Error or Exception from
                    // that read is sent to Crashlytics and logged, and the flow goes on.
                    try {
                        AppUtilities.loadImageFile(AppContextual.instance, "./WebImages", "webhit", ".jpg")
                    } catch (e: Error) {
                        FirebaseCrashlytics.getInstance().recordException(e)
                        Log.d("mcapplog", "Exceptioon caught!!")
                        e.printStackTrace()
                    } catch (e: Exception) {
                        FirebaseCrashlytics.getInstance().recordException(e)
                        Log.d("mcapplog", "Exceptioon caught!!")
                        e.printStackTrace()
                    }
                }
                // Because the flag is set to true here, nextActivityOperation always gets true,
                // and startEditOperation opens the editor directly.
                AppUtilities.isImageSaved = true
                // The editor opens only in gallery mode with ImageRepository.imageUri set; every
                // other case asks the listener to collapse the fragment.
                if (isGallery && ImageRepository.imageUri != null) {
                    nextActivityOperation(AppUtilities.isImageSaved)
                } else {
                    collapseFragmentOperation()
                }
            }

            override fun onLoadFailed(errorDrawable: Drawable?) {
                adapter!!.setDownValue(position, false)
                if (!expliciteLoadfailed) {
                    Toast.makeText(context, "Unable to download image please try again", Toast.LENGTH_SHORT).show()
                } else {
                    expliciteLoadfailed = false
                }
            }

            override fun onLoadCleared(placeholder: Drawable?) {}
        }
        // Marks the row as downloading before the request starts; onResourceReady and onLoadFailed
        // both clear the mark.
        adapter!!.setDownValue(position, true)
        // Glide.with(this) ties the request to this fragment's lifecycle, while the earlier clear
        // uses the context.
        Glide.with(this).asBitmap().load(imageUrl).into(customBitmap!!)
    }

    private fun nextActivityOperation(result: Boolean) {
        // The editor starts from the ad step's completion callback, so the interstitial handling
        // comes first.
        AdsManager.showInterstitialAd(AdPlacement.DEFAULT, { startEditOperation(result) }).showAd(requireActivity())
    }

    private fun collapseFragmentOperation() {
        AdsManager.showInterstitialAd(AdPlacement.DEFAULT, {
            if (viewClickListener != null) viewClickListener!!.onViewClick(3, view)
        }).showAd(requireActivity())
    }

    /**
     * A false result runs startEditActivity through AsyncTask.execute on a background thread; true
     * starts it at once on the calling thread.
     */
    private fun startEditOperation(result: Boolean) {
        if (!result) {
            sortBackgrounds(eventListener { startEditActivity() })
        } else {
            startEditActivity()
        }
    }

    private fun sortBackgrounds(listener: eventListener) {
        AsyncTask.execute { listener.onEvent() }
    }

    private fun startEditActivity() {
        val intent = Intent(context, EditActivity2::class.java)
        intent.putExtra("stock", true)
        startActivity(intent)
    }
}
