/*
 * Wires dependencies through a Hilt-style tree of components. The application component caches one
 * AppSingleton, one Segmenter (a CutOutRepositoryImpl) and one FaceDetectionManager behind
 * DoubleCheck providers. Its retained-component builder yields an ActivityRetainedComponentImpl,
 * which yields activity components; those inject activity fields, build fragment components and
 * supply a ViewModel factory built around ViewModelComponentBuilder. Every nested component keeps
 * a reference to the application component to reach those cached providers, while view models,
 * AnimationViewUtils and lower components are created anew on each request. Builders need their
 * activity, fragment or SavedStateHandle set before build().
 */
package com.mirator.proPhotoEditor.backgroundThreads

import android.app.Activity
import android.app.Application
import android.content.Context
import androidx.fragment.app.Fragment
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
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
import com.google.common.collect.ImmutableMap
import com.google.common.collect.ImmutableSet
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
import dagger.internal.DoubleCheck
import java.util.Objects
import javax.inject.Provider

@Suppress("unused", "MemberVisibilityCanBePrivate", "UNCHECKED_CAST", "RedundantSuppression")
class ApplicationComponentImpl(
    val applicationContextModule: dagger.hilt.android.internal.modules.ApplicationContextModule
) : SingletonComponentBase() {

    val selfComponent: ApplicationComponentImpl = this

    lateinit var fileUtilsProvider: Provider<AppSingleton>

    lateinit var segmentationRepoProvider: Provider<Segmenter>

    lateinit var faceDetectorProvider: Provider<FaceDetectionManager>

    /**
     * Builds one of three types chosen by id: 0 gives AppSingleton, 1 a CutOutRepositoryImpl on
     * the module's context, 2 a FaceDetectionManager; any other id throws AssertionError. The
     * result is cast unchecked to T, so the id must match the declared type or a
     * ClassCastException appears at the caller.
     */
    class SwitchingProvider<T : Any>(
        val singletonCImpl: ApplicationComponentImpl,
        val id: Int
    ) : Provider<T> {

        override fun get(): T {
            when (id) {

                0 -> return AppSingleton() as T
                1 -> {
                    val context: Context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule)
                    return CutOutRepositoryImpl(context) as T
                }

                2 -> return FaceDetectionManager() as T
                else -> throw AssertionError(id)
            }
        }
    }

    /**
     * After DoubleCheck wrapping, get() creates the instance on its first call under a lock and
     * returns that same object afterwards, so every consumer of these three providers shares one
     * instance per ApplicationComponentImpl.
     */
    init {
        // Each provider is wrapped in a caching provider unless it already is one
        val fileUtilsSwitch: Provider<AppSingleton> = SwitchingProvider(this, 0)
        this.fileUtilsProvider =
            if (fileUtilsSwitch !is DoubleCheck<*>) DoubleCheck.provider(fileUtilsSwitch) else fileUtilsSwitch
        val segmentationRepoSwitch: Provider<Segmenter> = SwitchingProvider(this, 1)
        this.segmentationRepoProvider =
            if (segmentationRepoSwitch !is DoubleCheck<*>) DoubleCheck.provider(segmentationRepoSwitch) else segmentationRepoSwitch
        val faceDetectorSwitch: Provider<FaceDetectionManager> = SwitchingProvider(this, 2)
        this.faceDetectorProvider =
            if (faceDetectorSwitch !is DoubleCheck<*>) DoubleCheck.provider(faceDetectorSwitch) else faceDetectorSwitch
    }

    /**
     * Contributes no values: the returned set is empty and immutable.
     */
    override fun getDisableFragmentGetContextFix(): Set<Boolean> {
        return ImmutableSet.of()
    }

    /**
     * AppContextual receives no fields from this component.
     */
    override fun inject(appContextual: AppContextual) {
    }

    /**
     * Each call returns a new builder and each build() a new ActivityRetainedComponentImpl, so
     * retained state is not shared between builds.
     */
    override fun retainedComponentBuilder(): dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder {
        return ServiceComponentBuilder(selfComponent)
    }

    /**
     * Holds only the application component, which it passes on unchanged to the retained
     * component.
     */
    class ServiceComponentBuilder(
        val singletonCImpl: ApplicationComponentImpl
    ) : dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder {
        override fun build(): dagger.hilt.android.components.ActivityRetainedComponent {
            return ActivityRetainedComponentImpl(singletonCImpl)
        }
    }

    class ActivityRetainedComponentImpl(
        val applicationComponent: ApplicationComponentImpl
    ) : BaseHiltService() {

        val selfComponent: ActivityRetainedComponentImpl = this

        lateinit var viewModelCacheProvider: Provider<Any>

        /**
         * Ignores its arguments and id; each get() creates a fresh ActivityRetainedLifecycle,
         * which the DoubleCheck in init turns into one per retained component.
         */
        class ActivityRetainedLifecycleProvider<T : Any>(
            applicationComponent: ApplicationComponentImpl,
            activityRetainedComponent: ActivityRetainedComponentImpl,
            id: Int
        ) :
            Provider<T> {
            override fun get(): T {
                return dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_Lifecycle_Factory.newInstance() as T
            }
        }

        init {
            val lifecycleSwitch: Provider<Any> = ActivityRetainedLifecycleProvider(applicationComponent, this, 0)
            this.viewModelCacheProvider =
                if (lifecycleSwitch !is DoubleCheck<*>) DoubleCheck.provider(lifecycleSwitch) else lifecycleSwitch
        }

        /**
         * Returns the same lifecycle object on every call within this retained component; the cast
         * is needed because the provider is typed as Any.
         */
        override fun getActivityRetainedLifecycle(): dagger.hilt.android.ActivityRetainedLifecycle {
            return viewModelCacheProvider.get() as dagger.hilt.android.ActivityRetainedLifecycle
        }

        /**
         * The activity component gets this same application component, so its singletons are the
         * ones the view models also receive.
         */
        override fun activityComponentBuilder(): dagger.hilt.android.internal.builders.ActivityComponentBuilder {
            return ActivityComponentBuilder(applicationComponent, selfComponent)
        }
    }

    class ActivityComponentBuilder(
        val applicationComponent: ApplicationComponentImpl,
        val activityRetainedComponent: ActivityRetainedComponentImpl
    ) :
        dagger.hilt.android.internal.builders.ActivityComponentBuilder {
        /**
         * Stays null until activity() is called; build() throws NullPointerException if that step
         * is skipped.
         */
        var activity: Activity? = null

        override fun activity(activity: Activity): dagger.hilt.android.internal.builders.ActivityComponentBuilder {
            this.activity = activity
            return this
        }

        override fun build(): dagger.hilt.android.components.ActivityComponent {
            return ActivityCImpl(applicationComponent, activityRetainedComponent, activity!!)
        }
    }

    /**
     * Keeps the application and retained components so the fragment and view model builders it
     * creates reach the same cached singletons.
     */
    class ActivityCImpl(
        val applicationComponent: ApplicationComponentImpl,
        val activityRetainedComponent: ActivityRetainedComponentImpl,
        activity: Activity
    ) : BaseHiltActivity() {

        val selfComponent: ActivityCImpl = this

        /**
         * These three class names are the same strings used as keys in
         * ViewModelCImpl.getHiltViewModelMap; a view model added to one set needs adding to the
         * other.
         */
        override fun getViewModelKeys(): Set<String> {
            return ImmutableSet.of(
                "com.mirator.proPhotoEditor.ui.processing.ProcessingViewModel",
                "com.mirator.autocutcut.ui.ps_feature.PsFeatureViewModel",
                "com.mirator.proPhotoEditor.ui.share.ShareViewModel"
            )
        }

        /**
         * Builds a new factory on each call from the application, the key set and a fresh
         * ViewModelComponentBuilder; Objects.requireNonNull throws NullPointerException with the
         * given message if the module returns no Application.
         */
        override fun getHiltInternalFactoryFactory(): dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.InternalFactoryFactory {
            val application: Application? = ApplicationContextModule_ProvideApplicationFactory.provideApplication(
                applicationComponent.applicationContextModule
            )
            Objects.requireNonNull(application, "Cannot return null from a non-@Nullable @Provides method")
            val viewModelKeys = getViewModelKeys()
            val viewModelComponentBuilder = ViewModelComponentBuilder(applicationComponent, activityRetainedComponent)
            return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(
                application,
                viewModelKeys,
                viewModelComponentBuilder
            )
        }

        override fun getViewModelComponentBuilder(): dagger.hilt.android.internal.builders.ViewModelComponentBuilder {
            return ViewModelComponentBuilder(applicationComponent, activityRetainedComponent)
        }

        override fun fragmentComponentBuilder(): dagger.hilt.android.internal.builders.FragmentComponentBuilder {
            return FragmentComponentBuilder(
                applicationComponent,
                activityRetainedComponent,
                selfComponent
            )
        }

        /**
         * EditActivity2 and ProcessingActivity each get their own AnimationViewUtils, since
         * getAnimationViewUtils does not cache.
         */
        override fun handleEditActivity(instance: EditActivity2) {
            val animationViewUtils: AnimationViewUtils = getAnimationViewUtils()
            instance.animationViewUtils = animationViewUtils
        }

        /**
         * NewHome gets the shared AppSingleton from the cached application-level provider.
         */
        override fun handleNewHome(instance: NewHome) {
            instance.fileUtils = applicationComponent.fileUtilsProvider.get()
        }

        override fun inject(instance: ProcessingActivity) {
            val animationViewUtils: AnimationViewUtils = getAnimationViewUtils()
            instance.animationViewUtils = animationViewUtils
        }

        /**
         * Creates a new instance on every call, built on the context held by the application
         * context module rather than on the activity.
         */
        fun getAnimationViewUtils(): AnimationViewUtils {
            val context = ApplicationContextModule_ProvideContextFactory.provideContext(
                applicationComponent.applicationContextModule
            )
            return AnimationViewUtils(context)
        }
    }

    /**
     * Built once per ViewModelComponentBuilder.build(); its providers are not wrapped in
     * DoubleCheck, so each get() constructs a new view model.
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

        /**
         * The id selects the view model: 0 builds ProcessingViewModel from the shared Segmenter
         * and FaceDetectionManager, 1 builds PsFeatureViewModel around a new PsFeatureRepository
         * on the module's context, 2 builds ShareViewModel; other ids throw AssertionError.
         */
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

                    1 -> PsFeatureViewModel(
                        PsFeatureRepository(
                            ApplicationContextModule_ProvideContextFactory.provideContext(
                                viewModelCImpl.applicationComponent.applicationContextModule
                            )
                        )
                    ) as T

                    2 -> ShareViewModel() as T
                    else -> throw AssertionError(id)
                }
            }
        }

        /**
         * Each id here must match its branch in ViewModelSwitchingProvider.get and the declared
         * type argument, since the result is cast unchecked.
         */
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
         * Maps each view model class name to its provider; the casts to Provider<ViewModel> are
         * unchecked, and ImmutableMap.of throws IllegalArgumentException if two keys are equal.
         */
        override fun getHiltViewModelMap(): Map<String, Provider<ViewModel>> {
            val processingProvider = processingViewModelProvider
            val psFeatureProvider = psFeatureViewModelProvider
            val shareProvider = shareViewModelProvider
            return ImmutableMap.of(
                "com.mirator.proPhotoEditor.ui.processing.ProcessingViewModel", processingProvider as Provider<ViewModel>,
                "com.mirator.autocutcut.ui.ps_feature.PsFeatureViewModel", psFeatureProvider as Provider<ViewModel>,
                "com.mirator.proPhotoEditor.ui.share.ShareViewModel", shareProvider as Provider<ViewModel>
            )
        }

    }

    class FragmentComponentBuilder(
        val applicationComponent: ApplicationComponentImpl,
        val activityRetainedComponent: ActivityRetainedComponentImpl,
        val activityComponent: ActivityCImpl,
    ) : dagger.hilt.android.internal.builders.FragmentComponentBuilder {
        /**
         * Must be set through fragment() before build(), which otherwise throws
         * NullPointerException.
         */
        var fragment: Fragment? = null

        override fun fragment(fragment: Fragment): dagger.hilt.android.internal.builders.FragmentComponentBuilder {
            this.fragment = fragment
            return this
        }

        override fun build(): dagger.hilt.android.components.FragmentComponent {
            return FragmentCImpl(applicationComponent, activityRetainedComponent, activityComponent, fragment!!)
        }
    }

    class FragmentCImpl(
        applicationComponent: ApplicationComponentImpl,
        activityRetainedComponent: ActivityRetainedComponentImpl,
        val activityImpl: ActivityCImpl,
        fragment: Fragment
    ) : BaseHiltFeature() {

        /**
         * Delegates to the host activity component, so fragments use the same view model keys and
         * application as their activity.
         */
        override fun getHiltInternalFactoryFactory(): dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.InternalFactoryFactory {
            return activityImpl.getHiltInternalFactoryFactory()
        }

        /**
         * ShareDialogueFragment receives no fields.
         */
        override fun inject(instance: ShareDialogueFragment) {
        }

        /**
         * PSFeatureDialogue gets a new AnimationViewUtils on each injection, the same way the
         * activities do.
         */
        override fun injectDialogue(instance: PSFeatureDialogue) {
            instance.animationViewUtil = activityImpl.getAnimationViewUtils()
        }

    }

    class ViewModelComponentBuilder(
        val applicationComponent: ApplicationComponentImpl,
        val activityRetainedComponent: ActivityRetainedComponentImpl,
    ) :
        dagger.hilt.android.internal.builders.ViewModelComponentBuilder {
        /**
         * build() throws NullPointerException unless savedStateHandle() was called first.
         */
        var savedStateHandle: SavedStateHandle? = null

        override fun savedStateHandle(handle: SavedStateHandle): dagger.hilt.android.internal.builders.ViewModelComponentBuilder {
            savedStateHandle = handle
            return this
        }

        override fun build(): dagger.hilt.android.components.ViewModelComponent {
            return ViewModelCImpl(applicationComponent, activityRetainedComponent, savedStateHandle!!)
        }
    }
}
