package com.mirator.proPhotoEditor.backgroundThreads

import android.app.Activity
import android.app.Application
import android.content.Context
import androidx.fragment.app.Fragment
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.huawei.hianalytics.device.provider.c
import com.mirator.autocutcut.ui.ps_feature.PSFeatureDialogue
import com.mirator.autocutcut.ui.ps_feature.PsFeatureRepository
import com.mirator.autocutcut.ui.ps_feature.PsFeatureViewModel
import com.mirator.proPhotoEditor.activities.EditActivity2
import com.mirator.proPhotoEditor.activities.NewHome
import com.mirator.proPhotoEditor.repositories.segmentation.CutOutRepositoryImpl
import com.mirator.proPhotoEditor.repositories.segmentation.Segmenter
import com.mirator.proPhotoEditor.ui.processing.ProcessingActivity
import com.mirator.proPhotoEditor.ui.processing.ProcessingViewModel
import com.mirator.proPhotoEditor.ui.share.ShareDialogueFragment
import com.mirator.proPhotoEditor.ui.share.ShareViewModel
import com.mirator.proPhotoEditor.utilities.AppSingleton
import com.mirator.proPhotoEditor.utilities.animationUtils.AnimationViewUtils
import com.mirator.proPhotoEditor.utilities.face_detection.FaceDetectionManager
import java.util.Arrays
import java.util.Objects
import javax.inject.Provider

/**
 * Singleton-level component: it holds the three app-wide providers and builds the retained,
 * activity, fragment and view-model components that read from them.
 */
@Suppress("unused", "MemberVisibilityCanBePrivate", "UNCHECKED_CAST", "RedundantSuppression")
class ApplicationComponentImpl(
    val applicationContextModule: dagger.hilt.android.internal.modules.a_2
) : SingletonComponentBase() {

    val selfComponent: ApplicationComponentImpl = this

    lateinit var fileUtilsProvider: Provider<AppSingleton>

    lateinit var segmentationRepoProvider: Provider<Segmenter>

    lateinit var faceDetectorProvider: Provider<FaceDetectionManager>

    /**
     * One class serves three bindings, chosen by id: 0 AppSingleton, 1 CutOutRepositoryImpl as
     * Segmenter, 2 FaceDetectionManager. An unknown id fails only when get() is called, not at
     * construction.
     */
    class SwitchingProvider<T : Any>(
        val singletonCImpl: ApplicationComponentImpl,
        val id: Int
    ) : Provider<T> {

        override fun get(): T {
            when (id) {

                0 -> return AppSingleton() as T
                1 -> {
                    // The context comes from applicationContextModule, the same way
                    // getAnimationViewUtils and PsFeatureRepository get theirs.
                    val context: Context = c.F0(singletonCImpl.applicationContextModule)
                    return CutOutRepositoryImpl(context) as T
                }

                2 -> return FaceDetectionManager() as T
                else -> throw AssertionError(id)
            }
        }
    }

    init {
        // Each provider is wrapped in a caching provider unless it already is one
        val fileUtilsSwitch: Provider<AppSingleton> = SwitchingProvider(this, 0)
        // The ids 0, 1 and 2 here must match the branches in SwitchingProvider.get().
        this.fileUtilsProvider =
            if (fileUtilsSwitch !is dagger.internal.a_2<*>) dagger.internal.a_2(fileUtilsSwitch) else fileUtilsSwitch
        val segmentationRepoSwitch: Provider<Segmenter> = SwitchingProvider(this, 1)
        this.segmentationRepoProvider =
            if (segmentationRepoSwitch !is dagger.internal.a_2<*>) dagger.internal.a_2(segmentationRepoSwitch) else segmentationRepoSwitch
        val faceDetectorSwitch: Provider<FaceDetectionManager> = SwitchingProvider(this, 2)
        this.faceDetectorProvider =
            if (faceDetectorSwitch !is dagger.internal.a_2<*>) dagger.internal.a_2(faceDetectorSwitch) else faceDetectorSwitch
    }

    override fun getEmptySet(): Set<Boolean> {
        return com.google.common.collect.i.d_4 as Set<Boolean>
    }

    /**
     * Nothing is injected here; AppContextual sets its own dataRepository in onCreate.
     */
    override fun injectAppContextual(appContextual: AppContextual) {
    }

    override fun activityRetainedComponentBuilder(): dagger.hilt.android.internal.builders.b {
        // Each call makes a new builder bound to this component.
        return ServiceComponentBuilder(selfComponent)
    }

    class ServiceComponentBuilder(
        val singletonCImpl: ApplicationComponentImpl
    ) : dagger.hilt.android.internal.builders.b

    /**
     * One per retained activity scope; its single provider is wrapped the same way as the
     * singleton providers.
     */
    class ActivityRetainedComponentImpl(
        val applicationComponent: ApplicationComponentImpl
    ) : BaseHiltService() {

        val selfComponent: ActivityRetainedComponentImpl = this

        lateinit var viewModelCacheProvider: Provider<Any>

        class ActivityRetainedLifecycleProvider<T : Any>(
            applicationComponent: ApplicationComponentImpl,
            activityRetainedComponent: ActivityRetainedComponentImpl,
            id: Int
        ) :
            Provider<T> {
            // The id is ignored; every instance returns the result of this one call.
            override fun get(): T {
                return dagger.hilt.android.internal.managers.c.d() as T
            }
        }

        init {
            val lifecycleSwitch: Provider<Any> = ActivityRetainedLifecycleProvider(applicationComponent, this, 0)
            this.viewModelCacheProvider =
                if (lifecycleSwitch !is dagger.internal.a_2<*>) dagger.internal.a_2(lifecycleSwitch) else lifecycleSwitch
        }

        override fun getActivityRetainedLifecycle(): dagger.hilt.android.a_2 {
            // This cast must match what the provider returns, or it throws ClassCastException.
            return viewModelCacheProvider.get() as dagger.hilt.android.a_2
        }

        override fun getActivityComponentBuilder(): dagger.hilt.android.internal.builders.a_2 {
            return ActivityComponentBuilder(applicationComponent, selfComponent)
        }
    }

    class ActivityComponentBuilder(
        val applicationComponent: ApplicationComponentImpl,
        val activityRetainedComponent: ActivityRetainedComponentImpl
    ) :
        dagger.hilt.android.internal.builders.a_2 {
        var activity: Activity? = null
    }

    class ActivityCImpl(
        val applicationComponent: ApplicationComponentImpl,
        val activityRetainedComponent: ActivityRetainedComponentImpl,
        activity: Activity
    ) : BaseHiltActivity() {

        val selfComponent: ActivityCImpl = this

        /**
         * The 3 equals the number of names that follow. These names and the keys in
         * ViewModelCImpl.getHiltViewModelMap list the same three classes, so adding a view model
         * means changing both.
         */
        override fun getViewModelKeys(): Set<String> {
            return com.google.common.collect.e.k(
                3,
                "com.mirator.proPhotoEditor.ui.processing.ProcessingViewModel",
                "com.mirator.autocutcut.ui.ps_feature.PsFeatureViewModel",
                "com.mirator.proPhotoEditor.ui.share.ShareViewModel"
            )
        }

        override fun getDefaultViewModelProviderFactory(): dagger.hilt.android.internal.lifecycle.c {
            val application: Application? = c.V(
                applicationComponent.applicationContextModule.a
            )
            // A null application fails here, with this message, rather than later inside the
            // factory.
            Objects.requireNonNull(application, "Cannot return null from a non-@Nullable @Provides method")
            val viewModelKeys = getViewModelKeys()
            val viewModelComponentBuilder = ViewModelComponentBuilder(applicationComponent, activityRetainedComponent)
            return dagger.hilt.android.internal.lifecycle.c(
                application,
                viewModelKeys,
                viewModelComponentBuilder
            )
        }

        override fun getViewModelComponentBuilder(): dagger.hilt.android.internal.builders.d {
            return ViewModelComponentBuilder(applicationComponent, activityRetainedComponent)
        }

        override fun getFragmentComponentBuilder(): dagger.hilt.android.internal.builders.c {
            return FragmentComponentBuilder(
                applicationComponent,
                activityRetainedComponent,
                selfComponent
            )
        }

        /**
         * Each injection builds a new AnimationViewUtils, so activities never share one.
         */
        override fun handleEditActivity(instance: EditActivity2) {
            val animationViewUtils: AnimationViewUtils = getAnimationViewUtils()
            instance.animationViewUtils = animationViewUtils
        }

        override fun handleNewHome(instance: NewHome) {
            // Unlike AnimationViewUtils, NewHome gets AppSingleton from the singleton component's
            // wrapped provider.
            instance.fileUtils = applicationComponent.fileUtilsProvider.get()
        }

        override fun inject(instance: ProcessingActivity) {
            val animationViewUtils: AnimationViewUtils = getAnimationViewUtils()
            instance.animationViewUtils = animationViewUtils
        }

        fun getAnimationViewUtils(): AnimationViewUtils {
            val context = c.F0(
                applicationComponent.applicationContextModule
            )
            return AnimationViewUtils(context)
        }
    }

    /**
     * Its providers are not wrapped, so each get() builds a new view model, while the Segmenter
     * and FaceDetectionManager it passes in come from the wrapped singleton providers.
     */
    class ViewModelCImpl(
        val applicationComponent: ApplicationComponentImpl,
        val activityRetainedComponent: ActivityRetainedComponentImpl,
        savedStateHandle: SavedStateHandle
    ) : BaseViewModelFactory() {

        val selfViewModel: ViewModelCImpl = this

        lateinit var processingViewModelProvider: Provider<ProcessingViewModel>

        lateinit var psFeatureViewModelProvider: Provider<PsFeatureViewModel>

        lateinit var shareViewModelProvider: Provider<ShareViewModel>

        class ViewModelSwitchingProvider<T : Any>(
            val applicationComponent: ApplicationComponentImpl,
            activityRetainedComponent: ActivityRetainedComponentImpl,
            val viewModelCImpl: ViewModelCImpl,
            val id: Int
        ) :
            Provider<T> {

            override fun get(): T {
                return when (this.id) {
                    0 -> ProcessingViewModel(
                        (applicationComponent.segmentationRepoProvider.get()),
                        (applicationComponent.faceDetectorProvider.get())
                    ) as T

                    // A new PsFeatureRepository is built for each view model.
                    1 -> PsFeatureViewModel(
                        PsFeatureRepository(
                            c.F0(
                                viewModelCImpl.applicationComponent.applicationContextModule
                            )
                        )
                    ) as T

                    2 -> ShareViewModel() as T
                    else -> throw AssertionError(id)
                }
            }
        }

        init {
            this.processingViewModelProvider =
                ViewModelSwitchingProvider<ProcessingViewModel>(
                    applicationComponent,
                    activityRetainedComponent,
                    selfViewModel,
                    0
                )
            this.psFeatureViewModelProvider =
                ViewModelSwitchingProvider<PsFeatureViewModel>(
                    applicationComponent,
                    activityRetainedComponent,
                    selfViewModel,
                    1
                )
            this.shareViewModelProvider =
                ViewModelSwitchingProvider<ShareViewModel>(
                    applicationComponent,
                    activityRetainedComponent,
                    selfViewModel,
                    2
                )
        }

        /**
         * Keys are fully qualified class names and must match getViewModelKeys exactly.
         */
        override fun getHiltViewModelMap(): Map<String, Provider<ViewModel>> {
            val processingProvider = processingViewModelProvider
            val psFeatureProvider = psFeatureViewModelProvider
            val shareProvider = shareViewModelProvider
            com.airbnb.lottie.parser.d.u("com.mirator.proPhotoEditor.ui.processing.ProcessingViewModel", processingProvider)
            com.airbnb.lottie.parser.d.u("com.mirator.autocutcut.ui.ps_feature.PsFeatureViewModel", psFeatureProvider)
            com.airbnb.lottie.parser.d.u("com.mirator.proPhotoEditor.ui.share.ShareViewModel", shareProvider)
            // Keys sit at even indices and each value at the next odd one, so for keyIndex 4 the
            // value is at 4 xor 1 = 5.
            val entries = arrayOf<Any>(
                "com.mirator.proPhotoEditor.ui.processing.ProcessingViewModel", processingProvider,
                "com.mirator.autocutcut.ui.ps_feature.PsFeatureViewModel", psFeatureProvider,
                "com.mirator.proPhotoEditor.ui.share.ShareViewModel", shareProvider
            )
            com.airbnb.lottie.parser.d.v(3, 3)
            // Open-addressing hash table over the key/value array; a repeated key throws
            val tableSize = com.google.common.collect.e.j(3)
            // "bucket and mask" stays in range only when tableSize is a power of two; for 8 slots,
            // mask 7 keeps bucket in 0..7.
            val mask = tableSize - 1
            val hashTable: Any
            // The slot width follows the table size: bytes up to 128 slots, shorts up to 32768,
            // ints above that. Each slot holds a key's position in entries.
            if (tableSize <= 128) {
                val byteTable = ByteArray(tableSize)
                hashTable = byteTable
                // -1 marks a free slot; read back unsigned it is 255, which is why 255 means free
                // below.
                Arrays.fill(byteTable, (-1).toByte())
                var entryIndex = 0
                while (entryIndex < 3) {
                    val keyIndex = entryIndex * 2
                    val key = entries[keyIndex]
                    val value = entries[keyIndex xor 1]
                    com.airbnb.lottie.parser.d.u(key, value)
                    var bucket = com.airbnb.lottie.parser.d.C1(key.hashCode())
                    while (true) {
                        bucket = bucket and mask
                        // Masking with 0xff reads the byte unsigned, so positions 128 to 254 are
                        // not seen as negative.
                        val existing = byteTable[bucket].toInt() and 0xff
                        if (existing == 255) {
                            byteTable[bucket] = keyIndex.toByte()
                            entryIndex++
                            break
                        }
                        // An equal key in this slot is a duplicate and throws. A different key is
                        // a collision, so probing moves to the next slot and wraps through the
                        // mask.
                        if (entries[existing] == key) {
                            throw com.google.common.collect.h.d(key, value, entries, existing)
                        }
                        bucket++
                    }
                }
            } else if (tableSize <= 32768) {
                val shortTable = ShortArray(tableSize)
                hashTable = shortTable
                Arrays.fill(shortTable, (-1).toShort())
                var entryIndex = 0
                while (entryIndex < 3) {
                    val keyIndex = entryIndex * 2
                    val key = entries[keyIndex]
                    val value = entries[keyIndex xor 1]
                    com.airbnb.lottie.parser.d.u(key, value)
                    var bucket = com.airbnb.lottie.parser.d.C1(key.hashCode())
                    while (true) {
                        bucket = bucket and mask
                        // Same probe as the byte table, read unsigned with 0xffff, where 65535
                        // marks a free slot.
                        val existing = shortTable[bucket].toInt() and 0xffff
                        if (existing == 65535) {
                            shortTable[bucket] = keyIndex.toShort()
                            entryIndex++
                            break
                        }
                        if (entries[existing] == key) {
                            throw com.google.common.collect.h.d(key, value, entries, existing)
                        }
                        bucket++
                    }
                }
            } else {
                val intTable = IntArray(tableSize)
                hashTable = intTable
                Arrays.fill(intTable, -1)
                var entryIndex = 0
                while (entryIndex < 3) {
                    val keyIndex = entryIndex * 2
                    val key = entries[keyIndex]
                    val value = entries[keyIndex xor 1]
                    com.airbnb.lottie.parser.d.u(key, value)
                    var bucket = com.airbnb.lottie.parser.d.C1(key.hashCode())
                    while (true) {
                        bucket = bucket and mask
                        // Int slots need no masking, since -1 reads back as -1.
                        val existing = intTable[bucket]
                        if (existing == -1) {
                            intTable[bucket] = keyIndex
                            entryIndex++
                            break
                        }
                        if (entries[existing] == key) {
                            throw com.google.common.collect.h.d(key, value, entries, existing)
                        }
                        bucket++
                    }
                }
            }
            // The count 3 must equal the number of key/value pairs in entries.
            return com.google.common.collect.h<String, Provider<ViewModel>>(hashTable, entries, 3)
        }

    }

    class FragmentComponentBuilder(
        val applicationComponent: ApplicationComponentImpl,
        val activityRetainedComponent: ActivityRetainedComponentImpl,
        val activityComponent: ActivityCImpl,
    ) : dagger.hilt.android.internal.builders.c {
        var fragment: Fragment? = null
    }

    class FragmentCImpl(
        applicationComponent: ApplicationComponentImpl,
        activityRetainedComponent: ActivityRetainedComponentImpl,
        val activityImpl: ActivityCImpl,
        fragment: Fragment
    ) : BaseHiltFeature() {

        /**
         * Fragments reuse the host activity's factory, so their view models come from the same
         * keys and builders.
         */
        override fun getDefaultViewModelProviderFactory(): dagger.hilt.android.internal.lifecycle.c {
            return activityImpl.getDefaultViewModelProviderFactory()
        }

        /**
         * ShareDialogueFragment receives no injected fields.
         */
        override fun inject(instance: ShareDialogueFragment) {
        }

        override fun injectDialogue(instance: PSFeatureDialogue) {
            // Each dialogue gets its own new AnimationViewUtils.
            instance.animationViewUtil = activityImpl.getAnimationViewUtils()
        }

    }

    class ViewModelComponentBuilder(
        val applicationComponent: ApplicationComponentImpl,
        val activityRetainedComponent: ActivityRetainedComponentImpl,
    ) :
        dagger.hilt.android.internal.builders.d {
        var savedStateHandle: SavedStateHandle? = null
    }
}
