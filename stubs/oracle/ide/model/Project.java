// Stands in for the host IDE's type of the same name: a project; its scope and libraries are kept
// by TechnologyScopeConfiguration and JProjectLibraries.
package oracle.ide.model;

public class Project {
}
