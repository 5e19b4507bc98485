/*
 * Guice module for the server layer: it binds each of the four server API interfaces to its
 * implementation class, so an injector built with it supplies those classes wherever an interface
 * is injected.
 */
package com.talvetor.module;

import com.google.inject.AbstractModule;
import com.talvetor.server.api.ServerStub;
import com.talvetor.server.api.RequestFactory;
import com.talvetor.server.api.ResultHandler;
import com.talvetor.server.api.ServerClient;
import com.talvetor.server.request.ServerStubImpl;
import com.talvetor.server.request.RequestFactoryImpl;
import com.talvetor.server.request.ResponseParser;
import com.talvetor.server.request.ServerClientImpl;

public class GuahaoModule extends AbstractModule{

    @Override
    protected void configure() {
        bind(RequestFactory.class).to(RequestFactoryImpl.class);
        bind(ResultHandler.class).to(ResponseParser.class);
        bind(ServerClient.class).to(ServerClientImpl.class);
        bind(ServerStub.class).to(ServerStubImpl.class);
    }
}
