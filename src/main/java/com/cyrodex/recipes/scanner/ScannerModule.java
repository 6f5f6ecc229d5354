/*
 * Declares an empty Dagger module that lets ScannerActivity and ScannerResultsActivity receive
 * field injection, taking every binding from DrCyrodexAppModule and DataModule.
 */
package com.cyrodex.recipes.scanner;

import com.cyrodex.recipes.DrCyrodexAppModule;
import com.cyrodex.recipes.data.DataModule;

import dagger.Module;

@Module(
            injects = {
                    ScannerActivity.class,
                    ScannerResultsActivity.class
            },
            includes = { DrCyrodexAppModule.class,
                         DataModule.class
                       }
           )
public class ScannerModule {

}
