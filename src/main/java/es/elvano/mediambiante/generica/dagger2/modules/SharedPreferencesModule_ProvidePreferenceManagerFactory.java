package es.elvano.mediambiante.generica.dagger2.modules;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.annotation.processing.Generated;
import javax.inject.Provider;

@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://google.github.io/dagger"
)
public final class SharedPreferencesModule_ProvidePreferenceManagerFactory
    implements Factory<SharedPreferences> {
  private final SharedPreferencesModule module;

  private final Provider<Context> contextProvider;

  public SharedPreferencesModule_ProvidePreferenceManagerFactory(
      SharedPreferencesModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {
    return providePreferenceManager(module, contextProvider.get());
  }

  public static SharedPreferencesModule_ProvidePreferenceManagerFactory create(
      SharedPreferencesModule module, Provider<Context> contextProvider) {
    return new SharedPreferencesModule_ProvidePreferenceManagerFactory(module, contextProvider);
  }

  public static SharedPreferences providePreferenceManager(
      SharedPreferencesModule instance, Context context) {
    return Preconditions.checkNotNull(
        instance.providePreferenceManager(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
