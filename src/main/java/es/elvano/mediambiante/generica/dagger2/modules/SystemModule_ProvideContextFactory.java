package es.elvano.mediambiante.generica.dagger2.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.annotation.processing.Generated;

@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://google.github.io/dagger"
)
public final class SystemModule_ProvideContextFactory implements Factory<Context> {
  private final SystemModule module;

  public SystemModule_ProvideContextFactory(SystemModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return provideContext(module);
  }

  public static SystemModule_ProvideContextFactory create(SystemModule module) {
    return new SystemModule_ProvideContextFactory(module);
  }

  public static Context provideContext(SystemModule instance) {
    return Preconditions.checkNotNull(
        instance.provideContext(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
