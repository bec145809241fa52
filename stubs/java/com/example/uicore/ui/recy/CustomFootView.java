// Stand-in for the unpublished uicore library: the footer kind that a refresh component is parameterised with.
package com.example.uicore.ui.recy;

public interface CustomFootView {
}
