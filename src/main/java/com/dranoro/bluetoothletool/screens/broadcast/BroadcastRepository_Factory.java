/*
 * Builds a new BroadcastRepository on each get call, using a fresh DAO request to the provider
 * every time. create only wraps the provider, and nothing is constructed until get is called.
 */
package com.dranoro.bluetoothletool.screens.broadcast;

import com.dranoro.bluetoothletool.data.local.broadcast.BroadcastDAO;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BroadcastRepository_Factory implements Factory<BroadcastRepository> {
  private final Provider<BroadcastDAO> broadcastDAOProvider;

  public BroadcastRepository_Factory(Provider<BroadcastDAO> broadcastDAOProvider) {
    this.broadcastDAOProvider = broadcastDAOProvider;
  }

  @Override
  public BroadcastRepository get() {
    return new BroadcastRepository(broadcastDAOProvider.get());
  }

  public static BroadcastRepository_Factory create(Provider<BroadcastDAO> broadcastDAOProvider) {
    return new BroadcastRepository_Factory(broadcastDAOProvider);
  }
}
