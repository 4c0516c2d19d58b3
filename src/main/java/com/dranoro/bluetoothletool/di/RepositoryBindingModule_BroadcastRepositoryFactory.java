/*
 * Supplies BroadcastRepository instances by asking RepositoryBindingModule.broadcastRepository for
 * one, fed with a BroadcastDAO taken from its provider at call time. Each get() call invokes the
 * module method again. A null result from the module is turned into a NullPointerException instead
 * of being handed to the caller.
 */
package com.dranoro.bluetoothletool.di;

import com.dranoro.bluetoothletool.data.local.broadcast.BroadcastDAO;
import com.dranoro.bluetoothletool.screens.broadcast.BroadcastRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryBindingModule_BroadcastRepositoryFactory implements Factory<BroadcastRepository> {
  private final RepositoryBindingModule module;

  private final Provider<BroadcastDAO> broadcastDAOProvider;

  public RepositoryBindingModule_BroadcastRepositoryFactory(RepositoryBindingModule module,
      Provider<BroadcastDAO> broadcastDAOProvider) {
    this.module = module;
    this.broadcastDAOProvider = broadcastDAOProvider;
  }

  @Override
  public BroadcastRepository get() {
    // The DAO provider is resolved inside get(), not in the constructor, so the DAO is looked up
    // only when a repository is actually requested.
    return Preconditions.checkNotNull(module.broadcastRepository(broadcastDAOProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static RepositoryBindingModule_BroadcastRepositoryFactory create(
      RepositoryBindingModule module, Provider<BroadcastDAO> broadcastDAOProvider) {
    return new RepositoryBindingModule_BroadcastRepositoryFactory(module, broadcastDAOProvider);
  }

  public static BroadcastRepository proxyBroadcastRepository(RepositoryBindingModule instance,
      BroadcastDAO broadcastDAO) {
    return Preconditions.checkNotNull(instance.broadcastRepository(broadcastDAO), "Cannot return null from a non-@Nullable @Provides method");
  }
}
