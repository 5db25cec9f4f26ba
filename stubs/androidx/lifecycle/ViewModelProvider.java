/*
 * Stand-in for AndroidX Lifecycle ViewModel (the Android API of ViewModelProvider). The served
 * lifecycle-viewmodel-desktop jar holds the JVM build, whose ViewModelProvider and Factory lack the
 * Class-based members that Android code calls (ViewModelProvider(owner), get(Class), create(Class)).
 * This class takes its place; it keeps the members the jar's other classes call (Companion.create,
 * get(KClass)).
 */
package androidx.lifecycle;

import android.app.Application;

import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.viewmodel.MutableCreationExtras;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;

public class ViewModelProvider {
    public static final CreationExtras.Key<String> VIEW_MODEL_KEY = new CreationExtras.Key<String>() { };
    public static final Companion Companion = new Companion();

    private final ViewModelStore store;
    private final Factory factory;
    private final CreationExtras extras;

    public ViewModelProvider(ViewModelStoreOwner owner) {
        this(owner.getViewModelStore(), defaultFactory(owner), defaultExtras(owner));
    }

    public ViewModelProvider(ViewModelStoreOwner owner, Factory factory) {
        this(owner.getViewModelStore(), factory, defaultExtras(owner));
    }

    public ViewModelProvider(ViewModelStore store, Factory factory) {
        this(store, factory, CreationExtras.Empty.INSTANCE);
    }

    public ViewModelProvider(ViewModelStore store, Factory factory, CreationExtras extras) {
        this.store = store;
        this.factory = factory;
        this.extras = extras;
    }

    static Factory defaultFactory(ViewModelStoreOwner owner) {
        return owner instanceof HasDefaultViewModelProviderFactory
                ? ((HasDefaultViewModelProviderFactory) owner).getDefaultViewModelProviderFactory()
                : NewInstanceFactory.getInstance();
    }

    static CreationExtras defaultExtras(ViewModelStoreOwner owner) {
        return owner instanceof HasDefaultViewModelProviderFactory
                ? ((HasDefaultViewModelProviderFactory) owner).getDefaultViewModelCreationExtras()
                : CreationExtras.Empty.INSTANCE;
    }

    public <T extends ViewModel> T get(Class<T> modelClass) {
        return get("androidx.lifecycle.ViewModelProvider.DefaultKey:" + modelClass.getCanonicalName(), modelClass);
    }

    public <T extends ViewModel> T get(String key, Class<T> modelClass) {
        ViewModel old = store.get(key);
        if (modelClass.isInstance(old)) {
            return modelClass.cast(old);
        }
        MutableCreationExtras e = new MutableCreationExtras(extras);
        e.set(VIEW_MODEL_KEY, key);
        T vm = factory.create(modelClass, e);
        store.put(key, vm);
        return vm;
    }

    public final <T extends ViewModel> T get(KClass<T> modelClass) {
        return get(JvmClassMappingKt.getJavaClass(modelClass));
    }

    public final <T extends ViewModel> T get(String key, KClass<T> modelClass) {
        return get(key, JvmClassMappingKt.getJavaClass(modelClass));
    }

    public static final class Companion {
        public ViewModelProvider create(ViewModelStore store, Factory factory, CreationExtras extras) {
            return new ViewModelProvider(store, factory, extras);
        }

        public ViewModelProvider create(ViewModelStoreOwner owner, Factory factory, CreationExtras extras) {
            return new ViewModelProvider(owner.getViewModelStore(), factory, extras);
        }
    }

    public interface Factory {
        default <T extends ViewModel> T create(Class<T> modelClass) {
            throw new UnsupportedOperationException("Factory.create(Class) is not implemented by " + getClass());
        }

        default <T extends ViewModel> T create(Class<T> modelClass, CreationExtras extras) {
            return create(modelClass);
        }

        default <T extends ViewModel> T create(KClass<T> modelClass, CreationExtras extras) {
            return create(JvmClassMappingKt.getJavaClass(modelClass), extras);
        }
    }

    public static class NewInstanceFactory implements Factory {
        private static NewInstanceFactory instance;

        public static NewInstanceFactory getInstance() {
            if (instance == null) {
                instance = new NewInstanceFactory();
            }
            return instance;
        }

        @Override
        public <T extends ViewModel> T create(Class<T> modelClass) {
            try {
                java.lang.reflect.Constructor<T> c = modelClass.getDeclaredConstructor();
                c.setAccessible(true);
                return c.newInstance();
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("Cannot create an instance of " + modelClass, e);
            }
        }
    }

    /** Creates AndroidViewModels with the Application, other view models with their no-argument constructor. */
    public static class AndroidViewModelFactory extends NewInstanceFactory {
        public static final CreationExtras.Key<Application> APPLICATION_KEY = new CreationExtras.Key<Application>() { };
        private static AndroidViewModelFactory sInstance;
        private final Application application;

        public AndroidViewModelFactory() {
            this(null);
        }

        public AndroidViewModelFactory(Application application) {
            this.application = application;
        }

        public static AndroidViewModelFactory getInstance(Application application) {
            if (sInstance == null) {
                sInstance = new AndroidViewModelFactory(application);
            }
            return sInstance;
        }

        @Override
        public <T extends ViewModel> T create(Class<T> modelClass, CreationExtras extras) {
            Application app = application != null ? application : extras.get(APPLICATION_KEY);
            return create(modelClass, app);
        }

        @Override
        public <T extends ViewModel> T create(Class<T> modelClass) {
            return create(modelClass, application);
        }

        private <T extends ViewModel> T create(Class<T> modelClass, Application app) {
            if (app != null && AndroidViewModel.class.isAssignableFrom(modelClass)) {
                try {
                    java.lang.reflect.Constructor<T> c = modelClass.getDeclaredConstructor(Application.class);
                    c.setAccessible(true);
                    return c.newInstance(app);
                } catch (ReflectiveOperationException e) {
                    throw new RuntimeException("Cannot create an instance of " + modelClass, e);
                }
            }
            return super.create(modelClass);
        }
    }
}
