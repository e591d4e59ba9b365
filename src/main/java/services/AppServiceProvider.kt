package services

// The app's service provider, registered with the framework's ServiceLocator at start.
class AppServiceProvider
